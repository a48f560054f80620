"""Stand-in for the app's backend (stubs/server): the in-memory store loaded from seed.json, the
request context, and the generic list/detail/add/edit/delete/toggle handlers that api.py uses."""
import datetime
import json
import os
import re
import secrets
import threading

# Primary key column per table; every other table keys on "id".
PK = {
    'users': 'uid', 'studios': 'studio_id', 'videos': 'video_id', 'video_cats': 'video_cat_id',
    'culture_cats': 'video_cat_id', 'culture_videos': 'video_id', 'articles': 'article_id',
    'article_cats': 'cat_id', 'data_cats': 'cat_id', 'teach_cats': 'cat_id', 'mix_data_cats': 'cat_id',
    'works': 'work_id', 'studio_video_cats': 'cat_id', 'data_img_cats': 'cat_id',
    'data_video_cats': 'cat_id', 'studio_lives': 'live_id', 'studio_live_cats': 'cat_id',
    'video_comments': 'video_comment_id', 'video_collects': 'video_collect_id',
    'video_records': 'video_record_id',
}


class ApiError(Exception):
    """An answer other than success: code, msg, and the HTTP status for callers that only look at it."""

    def __init__(self, code, msg, http=400):
        super().__init__(msg)
        self.code, self.msg, self.http = code, msg, http


def day(off=0):
    return (datetime.date.today() + datetime.timedelta(days=off)).isoformat()


def now():
    return datetime.datetime.now().strftime('%Y-%m-%d %H:%M:%S')


# Seed values may name days relative to the start: {today-2}, {monday+1} (this week's Monday + 1).
_REL = re.compile(r'\{(today|monday)([+-]\d+)?\}')


def _expand(v):
    if isinstance(v, dict):
        return {k: _expand(x) for k, x in v.items()}
    if isinstance(v, list):
        return [_expand(x) for x in v]
    if isinstance(v, bool):
        return 'Y' if v else 'N'
    if isinstance(v, (int, float)):
        return str(v)
    if isinstance(v, str) and '{' in v:
        def rep(m):
            off = int(m.group(2) or 0)
            if m.group(1) == 'monday':
                off -= datetime.date.today().weekday()
            return day(off)
        return _REL.sub(rep, v)
    return v


class Store:
    """Tables of rows (dicts of strings, lists for image lists) and the config object."""

    def __init__(self, path, upload_dir):
        with open(path, encoding='utf-8') as f:
            seed = json.load(f)
        self.config = _expand(seed.pop('config', {}))
        self.diy = _expand(seed.pop('diy', {}))
        # device_configs keep their JSON types (numbers) for the streaming SDK's parser
        self.tables = {k: v if k == 'device_configs' else _expand(v) for k, v in seed.items() if not k.startswith('_')}
        self.upload_dir = upload_dir
        self.lock = threading.RLock()

    def rows(self, name):
        return self.tables.setdefault(name, [])

    def find(self, name, **kw):
        return [r for r in self.rows(name) if all(str(r.get(k, '')) == str(v) for k, v in kw.items())]

    def one(self, name, **kw):
        found = self.find(name, **kw)
        return found[0] if found else None

    def get(self, name, key):
        return self.one(name, **{PK.get(name, 'id'): key}) if key not in (None, '') else None

    def insert(self, name, row):
        pk = PK.get(name, 'id')
        ids = [int(r[pk]) for r in self.rows(name) if str(r.get(pk, '')).isdigit()]
        row = {pk: str(max(ids, default=0) + 1), **{k: v for k, v in row.items() if v is not None}}
        self.rows(name).append(row)
        return row

    def delete(self, name, pred):
        before = self.rows(name)
        self.tables[name] = [r for r in before if not pred(r)]
        return len(before) - len(self.tables[name])


def csv(v):
    return [s.strip() for s in str(v or '').split(',') if s.strip()]


class Ctx:
    """One request: merged params (str or list), uploaded files, the store, the client's base URL."""

    def __init__(self, db, params, files, base):
        self.db, self.params, self.files, self.base = db, params, files, base
        self._me = False

    def s(self, k, default=''):
        v = self.params.get(k)
        if isinstance(v, list):
            v = v[0] if v else None
        return default if v is None else str(v).strip()

    def has(self, k):
        return k in self.params

    def int(self, k, default=0):
        try:
            return int(float(self.s(k)))
        except ValueError:
            return default

    # identity ------------------------------------------------------------------------------
    def session(self):
        tok = self.s('token')
        return self.db.one('sessions', token=tok) if tok else None

    def me_opt(self):
        if self._me is False:
            ses = self.session()
            self._me = self.db.get('users', ses['id']) if ses and ses['kind'] == 'user' else None
        return self._me

    def me(self):
        u = self.me_opt()
        if not u:
            raise ApiError(105, '请先登录', 401)
        return u

    def parent(self):
        ses = self.session()
        p = self.db.get('parents', ses['id']) if ses and ses['kind'] == 'parent' else None
        if not p:
            raise ApiError(105, '请先登录', 401)
        return p

    def sid(self):
        """The studio: the studio_id sent, else the token user's (or parent's) studio."""
        v = self.s('studio_id')
        if v:
            return v
        u = self.me_opt()
        if u:
            return u.get('studio_id', '')
        ses = self.session()
        if ses and ses['kind'] == 'parent':
            return self.db.get('parents', ses['id'])['studio_id']
        return ''

    # paging and urls -----------------------------------------------------------------------
    def page(self, rows, per=None):
        """1-based p or page with per; with neither page nor per, every row."""
        pg = self.int('p') or self.int('page') or 1
        n = self.int('per') or per or (10 if (self.s('p') or self.s('page')) else 0)
        return rows[(pg - 1) * n: pg * n] if n > 0 else rows

    def url(self, path):
        path = path or ''
        return self.base + path if path.startswith('/') else path

    def pic_web_url(self):
        return self.db.config.get('pic_web_url') or self.base

    def save_files(self, field):
        """Stores the uploaded files of a field (img, img[0].. collected as a list) and gives
        their relative URLs under /uploads/."""
        out = []
        for name, data in self.files.get(field, []):
            ext = os.path.splitext(name or '')[1].lower()[:8] or '.bin'
            rel = '%s/%s%s' % (datetime.date.today().strftime('%Y%m%d'), secrets.token_hex(8), ext)
            full = os.path.join(self.db.upload_dir, rel)
            os.makedirs(os.path.dirname(full), exist_ok=True)
            with open(full, 'wb') as f:
                f.write(data)
            out.append('/uploads/' + rel)
        return out


def ok(data=None, msg='操作成功', **top):
    body = {'code': 0, 'status': 0, 'msg': msg}
    if data is not None:
        body['data'] = data
    body.update(top)
    return body


# generic handlers ------------------------------------------------------------------------------
def _match(rows, x, filters):
    for f in filters:
        param, _, col = f.partition(':')
        v = x.s(param)
        if v:
            rows = [r for r in rows if str(r.get(col or param, '')) == v]
    return rows


def _like(rows, x, like):
    for param, cols in (like or {}).items():
        v = x.s(param)
        if v:
            rows = [r for r in rows if any(v in str(r.get(c, '')) for c in cols.split(','))]
    return rows


def lister(table, filters=(), like=None, key='list', view=None, where=None, order=None, per=None):
    """list: rows filtered on the sent fields (empty = no filter), LIKE search, paged, under data.list."""
    def h(x):
        rows = _like(_match(list(x.db.rows(table)), x, filters), x, like)
        if where:
            rows = [r for r in rows if where(x, r)]
        if order:
            rows.sort(key=order)
        return ok({key: [view(x, r) if view else dict(r) for r in x.page(rows, per)]}, '获取成功')
    return h


def detail(table, param, wrap, col=None, view=None, click=False):
    """detail: one row by id, under the endpoint's wrapper key in data."""
    def h(x):
        key = x.s(param)
        row = x.db.one(table, **{col or PK.get(table, 'id'): key}) if key else None
        if not row:
            raise ApiError(1, '内容不存在')
        if click:
            row['clicknum'] = str(int(row.get('clicknum') or 0) + 1)
        return ok({wrap: view(x, row) if view else dict(row)}, '获取成功')
    return h


def adder(table, fields, extra=None, need_user=True):
    """add: a row from the sent fields; extra(x) adds owner/studio/time columns."""
    def h(x):
        if need_user:
            x.me()
        row = {f: x.s(f) for f in fields if x.has(f)}
        if extra:
            row.update(extra(x))
        x.db.insert(table, row)
        return ok(msg='添加成功')
    return h


def editor(table, param, fields, col=None, need_user=True):
    """edit: update the sent fields of the row with this id."""
    def h(x):
        if need_user:
            x.me()
        row = x.db.one(table, **{col or PK.get(table, 'id'): x.s(param)})
        if not row:
            raise ApiError(1, '内容不存在')
        row.update({f: x.s(f) for f in fields if x.has(f)})
        return ok(msg='修改成功')
    return h


def deleter(table, param, col=None, owner=None, need_user=True):
    """delete: the rows whose id is among the sent comma-separated ids (owner column = token user)."""
    def h(x):
        me = x.me() if need_user else None
        ids = csv(x.s(param))
        c = col or PK.get(table, 'id')
        n = x.db.delete(table, lambda r: str(r.get(c)) in ids and (not owner or r.get(owner) == me['uid']))
        if not n:
            raise ApiError(1, '内容不存在')
        return ok(msg='删除成功')
    return h


def setter(table, param, col_values, owner='user_id'):
    """batch edit: set columns on the token user's rows among the sent ids."""
    def h(x):
        me = x.me()
        for r in x.db.rows(table):
            if str(r.get(PK.get(table, 'id'))) in csv(x.s(param)) and r.get(owner) == me['uid']:
                r.update(col_values)
        return ok(msg='设置成功')
    return h


def toggle(table, keys, mode, extra=None):
    """collect toggles on a (token user, target) row: mode on / off / state."""
    def h(x):
        me = x.me()
        kw = {'user_id': me['uid'], **{c: x.s(p) for c, p in keys.items()}}
        found = x.db.find(table, **kw)
        if mode == 'state':
            return ok({'is_collect': 'Y' if found else 'N'}, '获取成功')
        if mode == 'on':
            if found:
                raise ApiError(1, '已经收藏过了')
            x.db.insert(table, {**kw, 'collect_time': now(), 'is_public': 'N', **(extra(x) if extra else {})})
            return ok(msg='收藏成功')
        if not found:
            raise ApiError(1, '尚未收藏')
        x.db.delete(table, lambda r: r in found)
        return ok(msg='取消成功')
    return h
