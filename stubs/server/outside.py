"""Stand-in for the outside hosts the app calls, answered by the app's backend stand-in once an app
setting points the host here: the wish/exam service (POST /api/m/wish/user, /api/m/studio/user and
its /m/ pages), weibo user info (GET /2/users/show.json), and the streaming SDK's access check
(POST /GetLiveAccess), device config (POST /get_device_info) and reports (GET /report)."""
import json
from urllib.parse import parse_qsl

from store import now

PAGE = ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head>'
        '<body><h3>%s</h3><p>%s</p></body></html>')


def _json(body):
    try:
        v = json.loads(body or b'{}')
        return v if isinstance(v, dict) else {}
    except ValueError:
        return {}


def handle(db, method, path, query, body, headers, base):
    """(status, body[, content type]) for a known outside path, else None."""
    q = dict(parse_qsl(query, keep_blank_values=True))
    if method == 'POST' and path in ('/api/m/wish/user', '/api/m/studio/user'):
        req = _json(body)
        uuid = str(req.get('uuid') or headers.get('uuid') or '')
        if not uuid:
            return 400, {'code': 1, 'msg': 'uuid required'}
        service = 'wish' if 'wish' in path else 'exam'
        row = next((r for r in db.rows('outside_users') if r['service'] == service and r['uuid'] == uuid), None)
        if not row:
            row = {'service': service, 'uuid': uuid, 'create_time': now()}
            db.rows('outside_users').append(row)
        row.update(userName=str(req.get('userName') or ''), channel=str(req.get('channel') or ''),
                   studioName=str(req.get('studioName') or ''), role=str(req.get('role') or ''),
                   clientID=headers.get('clientID', ''), update_time=now())
        return 200, {'code': 0, 'msg': 'ok', 'data': dict(row)}
    if method == 'GET' and path.startswith('/m/'):
        users = [r['userName'] or r['uuid'] for r in db.rows('outside_users')]
        return 200, PAGE % ('服务', '志愿填报 / 考试服务', '已登记用户：' + '、'.join(users)), 'text/html; charset=utf-8'
    if method == 'GET' and path == '/2/users/show.json':
        u = next((w for w in db.rows('weibo_users') if w['idstr'] == q.get('uid')), None)
        if not q.get('access_token'):
            return 400, {'error': 'access_token required', 'error_code': 21335}
        if not u:
            return 400, {'error': 'User does not exists!', 'error_code': 20003}
        img = u.get('profile_image_url', '')
        return 200, dict(u, id=int(u['idstr']), profile_image_url=base + img if img.startswith('/') else img)
    if method == 'POST' and path == '/GetLiveAccess':
        # a licence server's stand-in: it always refuses
        return 200, {'success': False, 'code': -4, 'message': 'publish access refused'}
    if method == 'POST' and path == '/get_device_info':
        req = _json(body)
        rows = db.rows('device_configs')
        conf = next((c for c in rows if c.get('model') == req.get('model')), None) or \
            next((c for c in rows if c.get('model') == '*'), {})
        return 200, {k: v for k, v in conf.items() if k != 'model'}
    if method == 'GET' and path == '/report':
        db.rows('reports').append(dict(q, time=now()))
        return 200, 'ok', 'text/plain'
    return None
